/*
 * Implements ConfigDao over plain JDBC against a config table, building each statement from shared
 * SQL fragments and running it through run. run opens a fresh connection for every call and binds
 * the parameters by position. It maps any result set into Config objects and returns an empty list
 * for statements that produce no rows. SQLException is rethrown wrapped in IllegalStateException.
 */
package com.quariro.dao;

import com.quariro.dto.ConfigNamespace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class JdbcConfigDao implements ConfigDao
{
    private static final String SELECT = "select * from config";
    /**
     * is not distinct from makes a null arg match rows whose arg is null, which plain = never
     * would; the test's global entries use a null arg.
     */
    private static final String NAMESPACE_AND_ARG = " where namespace = ? and arg is not distinct from ?";
    private static final String NAMESPACE_ARG_AND_NAME = NAMESPACE_AND_ARG + " and name = ?";

    private final DataSource dataSource;

    public JdbcConfigDao(DataSource dataSource)
    {
        this.dataSource = dataSource;
    }

    @Override
    public List<Config> findAll(){
        return run(SELECT);
    }

    @Override
    public boolean hasConfigWithNamespaceFilterAndKey(ConfigNamespace namespace, String filter, String key){
        // Existence check reuses the full select and loads the matching rows only to test for
        // emptiness.
        return !run(SELECT + NAMESPACE_ARG_AND_NAME, namespace.name(), filter, key).isEmpty();
    }

    @Override
    public Config findByNamespaceArgAndName(ConfigNamespace namespace, String arg, String name){
        List<Config> found = run(SELECT + NAMESPACE_ARG_AND_NAME, namespace.name(), arg, name);
        // If several rows share the triple, only the first returned is used.
        if (found.isEmpty()){
            throw new EntityNotFoundException();
        }
        return found.get(0);
    }

    @Override
    public Map<String, String> findForKey(ConfigNamespace namespace, String arg){
        Map<String, String> values = new HashMap<>();
        for (Config config : run(SELECT + NAMESPACE_AND_ARG, namespace.name(), arg)){
            // A repeated name overwrites the earlier entry in the map.
            values.put(config.getKey(), config.getValue());
        }
        return values;
    }

    @Override
    public void save(Config config){
        run("insert into config (namespace, arg, name, val, last_update, last_updated_by) values (?, ?, ?, ?, ?, ?)",
                config.getNamespace().name(), config.getFilter(), config.getKey(), config.getValue(),
                config.getLastUpdate(), config.getLastUpdatedBy());
    }

    @Override
    public void update(Config config){
        // Namespace, arg and name stay as stored; a null id matches no row, so nothing changes.
        run("update config set val = ?, last_update = ?, last_updated_by = ? where id = ?", config.getValue(),
                config.getLastUpdate(), config.getLastUpdatedBy(), config.getId());
    }

    @Override
    public void deleteNamespaceArgAndName(ConfigNamespace namespace, String arg, String name){
        run("delete from config" + NAMESPACE_ARG_AND_NAME, namespace.name(), arg, name);
    }

    private List<Config> run(String sql, Object... params){
        List<Config> found = new ArrayList<>();
        try (Connection connection = dataSource.getConnection();
                PreparedStatement statement = connection.prepareStatement(sql)){
            for (int i = 0; i < params.length; i++){
                statement.setObject(i + 1, params[i]);
            }
            // execute returns true only when a result set was produced, so insert, update and
            // delete yield the empty list.
            if (statement.execute()){
                ResultSet rs = statement.getResultSet();
                while (rs.next()){
                    // Columns are read by position, so the table must list id, namespace, arg,
                    // name, val, last_update, last_updated_by in that order; an unknown namespace
                    // string makes valueOf throw IllegalArgumentException.
                    found.add(new Config(rs.getLong(1), ConfigNamespace.valueOf(rs.getString(2)), rs.getString(3),
                            rs.getString(4), rs.getString(5), rs.getTimestamp(6), rs.getString(7)));
                }
            }
        }catch (SQLException e){
            throw new IllegalStateException(e);
        }
        return found;
    }
}
