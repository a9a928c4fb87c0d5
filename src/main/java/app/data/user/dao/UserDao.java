package app.data.user.dao;

/**
 * The queries callers reach through the interface; UserDaoImpl adds the others as its own public methods.
 */
public interface UserDao {
  int deleteByTitle(String titletext);
  int getCounterByName(String name);
  int deleteOlderThan(String datetime);
}
