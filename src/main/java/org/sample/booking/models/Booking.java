/*
 * Models a booking and keeps, in memory, the bookings of every session in one static list. nights
 * and total derive from the date strings and the hotel's price. store gives a booking its id and
 * adds it; findByUser and cancel select bookings by User identity.
 */
package org.sample.booking.models;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Booking
{

  /**
   * Copy-on-write lets findByUser iterate a snapshot while other requests add or remove bookings.
   */
  private static final List<Booking> bookings = new CopyOnWriteArrayList<Booking>();

  /**
   * The first stored booking gets id "1", and ids are not reused after a cancel.
   */
  private static final AtomicInteger ids = new AtomicInteger();

  public String id;

  public Hotel hotel;

  public User user;

  /** yyyy-MM-dd. */
  public String checkinDate;

  /** yyyy-MM-dd. */
  public String checkoutDate;

  public int beds = 1;

  public boolean smoking;

  public String creditCard;

  public String creditCardName;

  public long nights()
  {
    // Whole days from check-in to check-out: equal dates give 0 and a reversed order gives a
    // negative count; LocalDate.parse needs the ISO yyyy-MM-dd form.
    return ChronoUnit.DAYS.between(LocalDate.parse(checkinDate), LocalDate.parse(checkoutDate));
  }

  public long total()
  {
    return nights() * hotel.price;
  }

  public void store(Hotel hotel, User user)
  {
    this.id = String.valueOf(ids.incrementAndGet());
    this.hotel = hotel;
    this.user = user;
    bookings.add(this);
  }

  public static List<Booking> findByUser(User user)
  {
    List<Booking> found = new ArrayList<Booking>();
    for (Booking booking : bookings)
    {
      // The test is reference equality, not username equality.
      if (booking.user == user)
      {
        found.add(booking);
      }
    }
    return found;
  }

  public static void cancel(String id, User user)
  {
    bookings.removeIf(booking -> booking.id.equals(id) && booking.user == user);
  }
}
