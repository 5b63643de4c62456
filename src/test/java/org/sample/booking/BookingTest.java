/*
 * Runs the web application in an embedded Jetty server and drives it over HTTP, checking
 * substrings of the returned HTML. One JVM-wide cookie manager gives every request the same
 * session, so login state carries from one request to the next and also across tests. Tests
 * therefore do not rely on each other's order: a test that needs a user first registers a fresh
 * one, or logs out first. Each test uses a different username, because a second registration of a
 * name fails.
 */
package org.sample.booking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.junit.Test;

public class BookingTest
{

  private static String url;

  @BeforeClass
  public static void start() throws Exception
  {
    // Port 0 lets the operating system pick a free port, which is then read back from the
    // connector.
    Server server = new Server(0);
    WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
    // Parent-first loading makes the webapp use the application classes already on the test
    // classpath.
    webapp.setParentLoaderPriority(true);
    server.setHandler(webapp);
    server.start();
    url = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    // Without a cookie store, each request would start a new session, so a login or registration
    // would not carry over to the next request.
    CookieHandler.setDefault(new CookieManager());
  }

  /**
   * GETs the path, or POSTs the form; answers the status and the page after redirects.
   */
  private static String send(String path, String form) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(url + path).openConnection();
    if (form != null)
    {
      // Writing a body turns the request into a POST.
      connection.setDoOutput(true);
      connection.getOutputStream().write(form.getBytes("UTF-8"));
    }
    // HttpURLConnection follows redirects by default, so after an action this is the status of the
    // page that follows.
    int code = connection.getResponseCode();
    // For a status of 400 or more, getInputStream throws, so the body is read from the error
    // stream; for example, an unknown hotel gives "404 No such hotel".
    return code + " " + new String((code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), "UTF-8");
  }

  /**
   * Registers and logs in the user, with password pw.
   */
  private static String register(String username) throws Exception
  {
    // Registering succeeds only for a new username, and it leaves this session logged in as that
    // user.
    return send("/users", "username=" + username + "&password=pw&verifyPassword=pw&name=Name+" + username);
  }

  private static String process(String button, String checkin, String checkout) throws Exception
  {
    // The booking fields ride in the query while the body names just one button, mimicking which
    // submit button was pressed.
    return send("/hotels/3/process?booking.checkinDate=" + checkin + "&booking.checkoutDate=" + checkout
      + "&booking.creditCard=4111&booking.creditCardName=Ann", button + "=1");
  }

  @Test
  public void indexOffersLoginAndRegisterWhenLoggedOut() throws Exception
  {
    // Logging out first makes the result independent of any user an earlier test left logged in.
    String page = send("/logout", null);
    assertTrue(page.contains("/login\"") && page.contains("/register\""));
  }

  @Test
  public void registerShowsForm() throws Exception
  {
    assertTrue(send("/register", null).contains("/users\""));
  }

  @Test
  public void saveUserLogsIn() throws Exception
  {
    String page = register("sam");
    assertTrue(page.contains("Name sam") && page.contains("/settings") && page.contains("/hotels"));
  }

  @Test
  public void loginAndLogout() throws Exception
  {
    register("lia");
    assertFalse(send("/logout", null).contains("Name lia"));
    assertTrue(send("/login", "username=lia&password=pw").contains("Name lia"));
  }

  @Test
  public void badRegistrationsAndPasswordsDoNotLogIn() throws Exception
  {
    register("kim");
    send("/logout", null);
    // A wrong password answers the login form again, recognized by its password field.
    assertTrue(send("/login", "username=kim&password=bad").contains("name=\"password\""));
    // kim is already taken, so create() fails and the register form returns.
    assertTrue(send("/users", "username=kim&password=x&verifyPassword=x&name=Other").contains("verifyPassword"));
    assertTrue(send("/users", "username=&password=x&verifyPassword=x&name=Nobody").contains("verifyPassword"));
    assertTrue(send("/users", "username=joe&password=x&verifyPassword=y&name=Joe").contains("verifyPassword"));
    // joe's registration failed on the mismatched password, so joe cannot log in.
    assertFalse(send("/login", "username=joe&password=x").contains("Name Joe"));
    assertTrue(send("/login", "username=kim&password=pw").contains("Name kim"));
  }

  @Test
  public void listSearchesAndPages() throws Exception
  {
    // With no search and the default size of 10, all six hotels appear, including hotel 6.
    assertTrue(send("/hotels", null).contains("/hotels/6\""));
    String city = send("/hotels?search=WASHINGTON", null);
    assertTrue(city.contains("Hotel Rouge") && city.contains("Ritz Carlton") && !city.contains("Atlanta"));
    // Four of six hotels fit on page 0, so a link to page 1 follows.
    assertTrue(send("/hotels?size=4", null).contains("page=1\">More"));
    String second = send("/hotels?size=4&page=1", null);
    // Page 1 at size 4 holds only hotels 5 and 6, and nothing remains for a further link.
    assertTrue(second.contains("/hotels/5\"") && second.contains("/hotels/6\"") && !second.contains("/hotels/4\"") && !second.contains("More"));
  }

  @Test
  public void showHotelOrNotFound() throws Exception
  {
    String page = send("/hotels/3", null);
    assertTrue(page.startsWith("200") && page.contains("W Hotel") && page.contains("/hotels/3/book"));
    assertTrue(send("/hotels/99", null).startsWith("404"));
  }

  @Test
  public void bookShowsForm() throws Exception
  {
    assertTrue(send("/hotels/3/book", null).contains("/hotels/3/confirm\""));
  }

  @Test
  public void confirmBookingShowsTotal() throws Exception
  {
    String page = send("/hotels/3/confirm", "booking.checkinDate=2027-01-10&booking.checkoutDate=2027-01-13&booking.creditCard=4111");
    // Three nights at W Hotel's 450 a night make 1350.
    assertTrue(page.contains("3 nights, $1350") && page.contains("name=\"confirm\"") && page.contains("name=\"revise\""));
  }

  @Test
  public void processConfirmBookingStoresIt() throws Exception
  {
    register("eve");
    assertTrue(process("confirm", "2027-01-10", "2027-01-13").contains("<td>W Hotel</td><td>2027-01-10</td><td>2027-01-13</td><td>$1350</td>"));
  }

  @Test
  public void reviseAndBadDatesStoreNothing() throws Exception
  {
    register("max");
    assertTrue(process("revise", "2027-01-10", "2027-01-13").contains("value=\"2027-01-13\""));
    // Equal dates give 0 nights, so the form comes back refilled.
    assertTrue(process("confirm", "2027-01-10", "2027-01-10").contains("name=\"booking.checkinDate\" value=\"2027-01-10\""));
    // Neither request stored a booking, so max's table is empty.
    assertTrue(send("/", null).contains("<table></table>"));
  }

  @Test
  public void cancelBookingRemovesIt() throws Exception
  {
    register("ida");
    String page = process("confirm", "2027-02-01", "2027-02-03");
    // The regex extracts the path of the cancel link, which follows the server URL in the page, so
    // it can be requested with send.
    String cancel = page.replaceAll("(?s).*" + url + "(/bookings/\\d+/cancel).*", "$1");
    assertTrue(page.contains("2027-02-01") && send(cancel, null).contains("<table></table>"));
  }

  @Test
  public void settingsShowsAccount() throws Exception
  {
    register("tom");
    // The session is still logged in as tom from register.
    String page = send("/settings", null);
    assertTrue(page.contains("Name tom") && page.contains("Username: tom"));
  }
}
