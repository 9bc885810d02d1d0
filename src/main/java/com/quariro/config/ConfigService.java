package com.quariro.config;

import com.quariro.dto.ConfigNamespace;

import java.util.List;
import java.util.Map;

public interface ConfigService
{
    public List<ConfigParameterVO> allParameters();
    
    public void delete(ConfigNamespace namespace, String arg, String key);

    /**
     * Single-key deletes and lookups use the global namespace with a null arg, which are the same
     * pairs that globalConfig returns.
     */
    public void delete(String key);

    public void put(ConfigParameterVO config);

    public ConfigParameterVO get(ConfigNamespace namespace, String arg, String key);

    public ConfigParameterVO get(String key);

    public Map<String, String> configForNamespaceAndArg(ConfigNamespace namespace, String arg);

    /**
     * Returns the global set of configuration key/value pairs. Specifically, all key/value pairs which are in the
     * global namespace and have no arg value.
     */
    public Map<String, String> globalConfig();
}
