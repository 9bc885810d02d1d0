/*
 * Storage contract for config rows addressed by namespace, an arg and a name. The JDBC
 * implementation throws EntityNotFoundException from findByNamespaceArgAndName when no row
 * matches.
 */
package com.quariro.dao;

import com.quariro.dto.ConfigNamespace;

import java.util.List;
import java.util.Map;

public interface ConfigDao
{
    public List<Config> findAll();

    public boolean hasConfigWithNamespaceFilterAndKey(ConfigNamespace namespace, String filter, String key);

    public Config findByNamespaceArgAndName(ConfigNamespace namespace, String arg, String name);

    /**
     * Returns a map from name to value for every row under that namespace and arg.
     */
    public Map<String, String> findForKey(ConfigNamespace namespace, String arg);

    public void save(Config config);

    public void update(Config config);

    public void deleteNamespaceArgAndName(ConfigNamespace namespace, String arg, String name);
}
