/*
 * Binds each method of the controllers.Application class to a ControllerHandler, and offers static
 * methods that turn typed arguments into action or view dispatches for those handlers. Each
 * handler records a name, a phase, the controller class, the Method looked up by name and
 * parameter types, and the ordered control parameters bound to it. The dispatch methods pass
 * arguments in that same order, and DESCRIPTOR gathers all five handlers.
 */
package org.sample.booking.controllers;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.BeanParameter;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;

public class Application_
{

   /**
    * Declared before the handlers because their static initializers read it, and Java runs static
    * initializers in textual order.
    */
   private final static Class<org.sample.booking.controllers.Application> TYPE = org.sample.booking.controllers.Application.class;

   /**
    * The Class array must list login's parameter types in order, and the bean parameter named u
    * carries the User argument.
    */
   private final static ControllerHandler<Phase.Action> loginHandler = new ControllerHandler(
      "Application.login",
      Phase.ACTION,
      TYPE,
      Tools.safeGetMethod(TYPE, "login", new Class[] {org.sample.booking.models.User.class}),
      Arrays.asList(
         (ControlParameter)new BeanParameter("u", org.sample.booking.models.User.class)
      )
   );

   public static Phase.Action.Dispatch login(org.sample.booking.models.User u)
   {
      return (Request.createActionDispatch(loginHandler, u));
   }

   /**
    * The order here, User bean then the verifyPassword string, must match both the Class array and
    * the Object array built in saveUser.
    */
   private final static ControllerHandler<Phase.Action> saveUserHandler = new ControllerHandler(
      "Application.saveUser",
      Phase.ACTION,
      TYPE,
      Tools.safeGetMethod(TYPE, "saveUser", new Class[] {org.sample.booking.models.User.class, String.class}),
      Arrays.asList(
         (ControlParameter)new BeanParameter("user", org.sample.booking.models.User.class),
         (ControlParameter)new PhaseParameter("verifyPassword", String.class, String.class, Cardinality.SINGLE, null)
      )
   );

   public static Phase.Action.Dispatch saveUser(org.sample.booking.models.User user, String verifyPassword)
   {
      return (Request.createActionDispatch(saveUserHandler, new Object[]{user, verifyPassword}));
   }

   /**
    * An empty parameter list matches the no-argument lookup, so register and its dispatch below
    * take no values.
    */
   private final static ControllerHandler<Phase.View> registerHandler = new ControllerHandler(
      "Application.register",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "register", new Class[] {}),
      Arrays.asList(
      )
   );

   public static Phase.View.Dispatch register()
   {
      return (Request.createViewDispatch(registerHandler));
   }

   private final static ControllerHandler<Phase.Action> logoutHandler = new ControllerHandler(
      "Application.logout",
      Phase.ACTION,
      TYPE,
      Tools.safeGetMethod(TYPE, "logout", new Class[] {}),
      Arrays.asList(
      )
   );

   public static Phase.Action.Dispatch logout()
   {
      return (Request.createActionDispatch(logoutHandler));
   }

   private final static ControllerHandler<Phase.View> indexHandler = new ControllerHandler(
      "Application.index",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "index", new Class[] {}),
      Arrays.asList(
      )
   );

   public static Phase.View.Dispatch index()
   {
      return (Request.createViewDispatch(indexHandler));
   }


   /**
    * Must stay after all handler fields: placed above them, static initialization would put null
    * entries into this list.
    */
   public final static ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.asList(
      loginHandler,
      saveUserHandler,
      registerHandler,
      logoutHandler,
      indexHandler
   ));

}
