/*
 * Renders the home page and handles the account actions, all keyed on the session's Login.user.
 * When no one is logged in, index shows a login form and a register link. Otherwise it shows a
 * hotel search form, the user's bookings with cancel links, and links to settings and logout. The
 * login, saveUser and logout actions only change login.user and then answer with the index view,
 * so the home page always reflects the new session state.
 */
package org.sample.booking.controllers;

import javax.inject.Inject;

import juzu.Action;
import juzu.Response;
import juzu.View;
import org.sample.booking.models.Booking;
import org.sample.booking.models.User;

public class Application
{

  /**
   * Login is session scoped, so the user set here lasts across requests of one HTTP session.
   */
  @Inject
  Login login;

  @View
  public Response index()
  {
    // The form's username and password fields fill the User parameter of the login action.
    if (login.user == null)
    {
      return Response.ok("<form action=\"" + Application_.login(null) + "\" method=\"post\">"
        + "Username <input name=\"username\"> Password <input type=\"password\" name=\"password\"> "
        + "<input type=\"submit\" value=\"Log in\"></form><a href=\"" + Application_.register() + "\">Register</a>");
    }
    // The search form has no method, so it submits by GET, and its size select defaults to 10.
    StringBuilder html = new StringBuilder("<p>" + login.user.name + "</p><form action=\"" + Hotels_.list(null, null, null) + "\">"
      + "<input name=\"search\"> <select name=\"size\"><option>5</option><option selected>10</option><option>20</option></select> "
      + "<input type=\"submit\" value=\"Find hotels\"></form><table>");
    // findByUser matches bookings by object identity with this session's User instance.
    for (Booking booking : Booking.findByUser(login.user))
    {
      // total() is nights times the nightly price; for example, 3 nights at 450 gives $1350.
      html.append("<tr><td>" + booking.hotel.name + "</td><td>" + booking.checkinDate + "</td><td>" + booking.checkoutDate
        + "</td><td>$" + booking.total() + "</td><td><a href=\"" + Hotels_.cancelBooking(booking.id) + "\">Cancel</a></td></tr>");
    }
    return Response.ok(html + "</table><a href=\"" + Hotels_.settings() + "\">Settings</a> <a href=\"" + Application_.logout() + "\">Log out</a>");
  }

  @Action
  public Response.View login(User u)
  {
    // A wrong username or password sets login.user to null, which also logs out anyone this
    // session had logged in.
    login.user = User.find(u.username, u.password);
    return Application_.index();
  }

  @View
  public Response register()
  {
    return Response.ok("<form action=\"" + Application_.saveUser(null, null) + "\" method=\"post\">"
      + "Username <input name=\"username\"> Password <input type=\"password\" name=\"password\"> "
      + "Verify password <input type=\"password\" name=\"verifyPassword\"> Name <input name=\"name\"> "
      + "<input type=\"submit\" value=\"Register\"></form>");
  }

  @Action
  public Response.View saveUser(User user, String verifyPassword)
  {
    // Because || short-circuits, create() runs only when every other check passes, so a rejected
    // form never claims the username; a taken username makes create() false and shows the form
    // again.
    if (user.username == null || user.username.isEmpty() || user.password == null || user.password.isEmpty()
      || !user.password.equals(verifyPassword) || !user.create())
    {
      return Application_.register();
    }
    // This is the same instance that create() stored, so later bookings stored with login.user
    // match it by identity.
    login.user = user;
    return Application_.index();
  }

  @Action
  public Response.View logout()
  {
    login.user = null;
    return Application_.index();
  }
}
