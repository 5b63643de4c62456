/*
 * Serves hotel search and the booking flow. list answers a paged HTML fragment of matching hotels,
 * and show presents one hotel with a link to the booking form. The flow runs book form, then
 * confirmBooking view, then processConfirmBooking action. Nothing is stored until Confirm is
 * pressed. Between these steps the booking travels only in the request, as form fields and the
 * confirm form's action URL, never in the session.
 */
package org.sample.booking.controllers;

import java.util.List;
import java.util.Objects;
import javax.inject.Inject;

import juzu.Action;
import juzu.Resource;
import juzu.Response;
import juzu.View;
import org.sample.booking.models.Booking;
import org.sample.booking.models.Hotel;

public class Hotels
{

  @Inject
  Login login;

  @Resource
  public Response.Content list(String search, String size, String page)
  {
    // A missing size or page means 10 per page and page 0; from is the index of the first hotel on
    // the page.
    int count = size == null ? 10 : Integer.parseInt(size);
    int from = (page == null ? 0 : Integer.parseInt(page)) * count;
    List<Hotel> hotels = Hotel.search(search);
    StringBuilder html = new StringBuilder("<ul>");
    // Both ends are clipped to the list size, so a page past the end gives an empty list rather
    // than a subList exception; for example, size 4, page 1 of six hotels covers indexes 4 to 5.
    for (Hotel hotel : hotels.subList(Math.min(from, hotels.size()), Math.min(from + count, hotels.size())))
    {
      html.append("<li><a href=\"" + Hotels_.show(hotel.id) + "\">" + hotel.name + "</a>, " + hotel.address + ", " + hotel.city + "</li>");
    }
    html.append("</ul>");
    // The link appears only when hotels remain past this window, and from / count + 1 is the next
    // page; for example, size 4 on page 0 gives 0 + 4 < 6, so the link asks for page 1.
    if (from + count < hotels.size())
    {
      html.append("<a href=\"" + Hotels_.list(search, size, String.valueOf(from / count + 1)) + "\">More results</a>");
    }
    // As a resource, list returns a fragment, so its MIME type is set here.
    return Response.ok(html).withMimeType("text/html");
  }

  @View
  public Response show(String id)
  {
    Hotel hotel = Hotel.find(id);
    // An unknown id answers 404 instead of a page.
    if (hotel == null)
    {
      return Response.notFound("No such hotel");
    }
    return Response.ok("<h1>" + hotel.name + "</h1><p>" + hotel.address + ", " + hotel.city + ", " + hotel.state + " " + hotel.zip
      + ", " + hotel.country + "</p><p>$" + hotel.price + " a night</p><a href=\"" + Hotels_.book(id, null) + "\">Book this hotel</a>");
  }

  @View
  public Response book(String id, Booking booking)
  {
    // Objects.toString turns unset fields into empty values, so a fresh form is blank, while a
    // revised booking refills every input; an unchecked box sends no smoking field, so smoking
    // keeps its default false.
    return Response.ok("<h1>" + Hotel.find(id).name + "</h1><form action=\"" + Hotels_.confirmBooking(id, null) + "\" method=\"post\">"
      + "Check in <input type=\"date\" name=\"booking.checkinDate\" value=\"" + Objects.toString(booking.checkinDate, "") + "\" required> "
      + "Check out <input type=\"date\" name=\"booking.checkoutDate\" value=\"" + Objects.toString(booking.checkoutDate, "") + "\" required> "
      + "Beds <input type=\"number\" name=\"booking.beds\" min=\"1\" value=\"" + booking.beds + "\"> "
      + "Smoking <input type=\"checkbox\" name=\"booking.smoking\" value=\"true\"" + (booking.smoking ? " checked" : "") + "> "
      + "Credit card <input name=\"booking.creditCard\" value=\"" + Objects.toString(booking.creditCard, "") + "\" required> "
      + "Name on card <input name=\"booking.creditCardName\" value=\"" + Objects.toString(booking.creditCardName, "") + "\" required> "
      + "<input type=\"submit\" value=\"Proceed\"></form>");
  }

  @View
  public Response confirmBooking(String id, Booking booking)
  {
    // The hotel must be set before total(), which multiplies by its price; for example, 2027-01-10
    // to 2027-01-13 at 450 gives 3 nights and $1350.
    booking.hotel = Hotel.find(id);
    // Only the pressed button's name is submitted, and that is how processConfirmBooking tells
    // Confirm from Revise.
    return Response.ok("<p>" + booking.hotel.name + ", " + booking.checkinDate + " to " + booking.checkoutDate + ", " + booking.nights()
      + " nights, $" + booking.total() + "</p><form action=\"" + Hotels_.processConfirmBooking(null, id, null, booking) + "\" method=\"post\">"
      + "<input type=\"submit\" name=\"confirm\" value=\"Confirm\"> <input type=\"submit\" name=\"revise\" value=\"Revise\"></form>");
  }

  @Action
  public Response.View processConfirmBooking(String confirm, String id, String revise, Booking booking)
  {
    // Revise leaves confirm null; equal or reversed dates give 0 or fewer nights. In both cases
    // the form is shown again with the entered values, and nothing is stored.
    if (confirm == null || booking.nights() <= 0)
    {
      return Hotels_.book(id, booking);
    }
    // store gives the booking an id, hotel and user and adds it to the shared list, so the home
    // page then lists it.
    booking.store(Hotel.find(id), login.user);
    return Application_.index();
  }

  @Action
  public Response.View cancelBooking(String id)
  {
    // The booking is removed only when both the id and the session user match, so another user's
    // id changes nothing.
    Booking.cancel(id, login.user);
    return Application_.index();
  }

  @View
  public Response settings()
  {
    return Response.ok("<p>Name: " + login.user.name + "</p><p>Username: " + login.user.username + "</p><a href=\""
      + Application_.index() + "\">Home</a>");
  }
}
