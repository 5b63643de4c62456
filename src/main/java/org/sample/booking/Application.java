/*
 * Builds an ApplicationDescriptor from this class once, at construction, and returns that same
 * instance from every getDescriptor call.
 */
package org.sample.booking;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application
{

  private final ApplicationDescriptor descriptor;

  public Application() throws Exception
  {
    descriptor = ApplicationDescriptor.create(getClass());
  }

  public ApplicationDescriptor getDescriptor()
  {
    return descriptor;
  }
}
