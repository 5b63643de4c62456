/*
 * Holds a fixed catalog of six hotels in one static list and looks them up. find returns the hotel
 * with an exact id, or null. search returns, in catalog order, those hotels whose name, address,
 * city or zip contains the text in any case. Each search builds a new list, which callers may
 * slice for paging.
 */
package org.sample.booking.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Hotel
{

  /**
   * Catalog order is the order of search results and so of list pages.
   */
  public static final List<Hotel> all = Arrays.asList(
    new Hotel("1", "Marriott Courtyard", "Tower Place, Buckhead", "Atlanta", "GA", "30305", "USA", 120),
    new Hotel("2", "Doubletree", "Tower Place, Buckhead", "Atlanta", "GA", "30305", "USA", 90),
    new Hotel("3", "W Hotel", "Union Square, Manhattan", "New York", "NY", "10011", "USA", 450),
    new Hotel("4", "Hotel Rouge", "1315 16th Street NW", "Washington", "DC", "20036", "USA", 250),
    new Hotel("5", "Conrad Miami", "1395 Brickell Ave", "Miami", "FL", "33131", "USA", 300),
    new Hotel("6", "Ritz Carlton", "1150 22nd Street NW", "Washington", "DC", "20037", "USA", 400)
  );

  public String id, name, address, city, state, zip, country;

  public int price;

  public Hotel(String id, String name, String address, String city, String state, String zip, String country, int price)
  {
    this.id = id;
    this.name = name;
    this.address = address;
    this.city = city;
    this.state = state;
    this.zip = zip;
    this.country = country;
    this.price = price;
  }

  public static Hotel find(String id)
  {
    for (Hotel hotel : all)
    {
      // String.equals is false for null, so a null id finds nothing and returns null.
      if (hotel.id.equals(id))
      {
        return hotel;
      }
    }
    return null;
  }

  /**
   * The hotels whose name, address, city or zip contains the text, in any case.
   */
  public static List<Hotel> search(String text)
  {
    // A null search becomes the empty string, which every text contains, so all six hotels match.
    String s = text == null ? "" : text.toLowerCase();
    List<Hotel> found = new ArrayList<Hotel>();
    for (Hotel hotel : all)
    {
      // The newlines keep a match from spanning two fields; for example, "WASHINGTON" matches
      // Hotel Rouge and Ritz Carlton through their city.
      if ((hotel.name + "\n" + hotel.address + "\n" + hotel.city + "\n" + hotel.zip).toLowerCase().contains(s))
      {
        found.add(hotel);
      }
    }
    return found;
  }
}
