package org.sample.booking.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class User
{

  private static final Map<String, User> users = Collections.synchronizedMap(new HashMap<String, User>());

  public String username;

  public String password;

  public String name;

  public static User find(String username, String password)
  {
    User user = users.get(username);
    return user != null && user.password.equals(password) ? user : null;
  }

  /**
   * Stores this user unless its username is taken; says whether it was stored.
   */
  public boolean create()
  {
    return users.putIfAbsent(username, this) == null;
  }
}
