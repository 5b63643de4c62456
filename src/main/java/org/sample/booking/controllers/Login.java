package org.sample.booking.controllers;

import juzu.SessionScoped;
import org.sample.booking.models.User;

/**
 * The logged-in user of this HTTP session, null when logged out.
 */
@SessionScoped
public class Login
{

  public User user;
}
