/*
 * Binds seven methods of the controllers.Hotels class to ControllerHandlers across the view,
 * action and resource phases, and exposes static methods that build the matching dispatch from
 * typed arguments. Each handler pairs a phase with the Method looked up by name and parameter
 * types, and with an ordered list of phase parameters for strings and bean parameters for Booking
 * objects. The dispatch methods forward arguments in that order, and DESCRIPTOR gathers every
 * handler.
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

public class Hotels_
{

   /**
    * Declared first because every handler initializer below reads it, and static fields initialize
    * in textual order.
    */
   private final static Class<org.sample.booking.controllers.Hotels> TYPE = org.sample.booking.controllers.Hotels.class;

   /**
    * The id string comes before the Booking bean in both the lookup types and the parameter list,
    * and book's Object array keeps that order.
    */
   private final static ControllerHandler<Phase.View> bookHandler = new ControllerHandler(
      "Hotels.book",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "book", new Class[] {String.class, org.sample.booking.models.Booking.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new BeanParameter("booking", org.sample.booking.models.Booking.class)
      )
   );

   public static Phase.View.Dispatch book(String id, org.sample.booking.models.Booking booking)
   {
      return (Request.createViewDispatch(bookHandler, new Object[]{id, booking}));
   }

   /**
    * Four parameters in the order confirm, id, revise, booking; the three strings have the same
    * type, so any reordering must be made in the Class array, this list and
    * processConfirmBooking's Object array together.
    */
   private final static ControllerHandler<Phase.Action> processConfirmBookingHandler = new ControllerHandler(
      "Hotels.processConfirmBooking",
      Phase.ACTION,
      TYPE,
      Tools.safeGetMethod(TYPE, "processConfirmBooking", new Class[] {String.class, String.class, String.class, org.sample.booking.models.Booking.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("confirm", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new PhaseParameter("revise", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new BeanParameter("booking", org.sample.booking.models.Booking.class)
      )
   );

   public static Phase.Action.Dispatch processConfirmBooking(String confirm, String id, String revise, org.sample.booking.models.Booking booking)
   {
      return (Request.createActionDispatch(processConfirmBookingHandler, new Object[]{confirm, id, revise, booking}));
   }

   /**
    * A single id string, so show passes it on its own rather than wrapping it in an Object array.
    */
   private final static ControllerHandler<Phase.View> showHandler = new ControllerHandler(
      "Hotels.show",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "show", new Class[] {String.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)
      )
   );

   public static Phase.View.Dispatch show(String id)
   {
      return (Request.createViewDispatch(showHandler, id));
   }

   /**
    * No parameters: settings takes nothing and its dispatch passes no values.
    */
   private final static ControllerHandler<Phase.View> settingsHandler = new ControllerHandler(
      "Hotels.settings",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "settings", new Class[] {}),
      Arrays.asList(
      )
   );

   public static Phase.View.Dispatch settings()
   {
      return (Request.createViewDispatch(settingsHandler));
   }

   /**
    * The only resource-phase handler here, so its dispatch comes from createResourceDispatch;
    * search, size and page are all declared as String in both the lookup and the parameter list.
    */
   private final static ControllerHandler<Phase.Resource> listHandler = new ControllerHandler(
      "Hotels.list",
      Phase.RESOURCE,
      TYPE,
      Tools.safeGetMethod(TYPE, "list", new Class[] {String.class, String.class, String.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("search", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new PhaseParameter("size", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new PhaseParameter("page", String.class, String.class, Cardinality.SINGLE, null)
      )
   );

   /**
    * Arguments go in search, size, page order to match listHandler's parameters.
    */
   public static Phase.Resource.Dispatch list(String search, String size, String page)
   {
      return (Request.createResourceDispatch(listHandler, new Object[]{search, size, page}));
   }

   /**
    * Same id-then-booking shape as bookHandler, but bound to the confirmBooking method.
    */
   private final static ControllerHandler<Phase.View> confirmBookingHandler = new ControllerHandler(
      "Hotels.confirmBooking",
      Phase.VIEW,
      TYPE,
      Tools.safeGetMethod(TYPE, "confirmBooking", new Class[] {String.class, org.sample.booking.models.Booking.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
         (ControlParameter)new BeanParameter("booking", org.sample.booking.models.Booking.class)
      )
   );

   public static Phase.View.Dispatch confirmBooking(String id, org.sample.booking.models.Booking booking)
   {
      return (Request.createViewDispatch(confirmBookingHandler, new Object[]{id, booking}));
   }

   /**
    * Action handler with a single id parameter, which cancelBooking passes on its own.
    */
   private final static ControllerHandler<Phase.Action> cancelBookingHandler = new ControllerHandler(
      "Hotels.cancelBooking",
      Phase.ACTION,
      TYPE,
      Tools.safeGetMethod(TYPE, "cancelBooking", new Class[] {String.class}),
      Arrays.asList(
         (ControlParameter)new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)
      )
   );

   public static Phase.Action.Dispatch cancelBooking(String id)
   {
      return (Request.createActionDispatch(cancelBookingHandler, id));
   }


   /**
    * Declared last so every handler field above is already initialized when this list is built;
    * moving it up would add null entries.
    */
   public final static ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.asList(
      bookHandler,
      processConfirmBookingHandler,
      showHandler,
      settingsHandler,
      listHandler,
      confirmBookingHandler,
      cancelBookingHandler
   ));

}
