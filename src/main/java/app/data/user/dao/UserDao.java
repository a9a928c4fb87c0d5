package app.data.user.dao;

/**
 * Declares no methods; UserDaoImpl adds its queries as its own public methods.
 */
public interface UserDao {
}
