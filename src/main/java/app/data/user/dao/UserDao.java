package app.data.user.dao;

/**
 * Declares no methods; UserDaoImpl adds its queries as its own public methods.
 */
public interface UserDao {
  int deleteByTitle(String titletext);
  int getCounterByName(String name);
  int deleteOlderThan(String datetime);
}
