/*
 * Immutable carrier for one configuration parameter: namespace, filter, key and value plus its
 * audit fields. All fields are set once in the constructor and exposed only through getters. The
 * test builds one to hand to ConfigService.put and reads them back from get and allParameters.
 */
package com.quariro.config;

import com.quariro.dto.ConfigNamespace;

import java.util.Date;

public class ConfigParameterVO
{
    /**
     * The test passes null here when it builds a parameter to put.
     */
    private final Long id;
    private final ConfigNamespace namespace;
    private final String filter;
    private final String key;
    private final String value;
    private final Date lastUpdate;
    private final String lastModifiedBy;

    public ConfigParameterVO(Long id, ConfigNamespace namespace, String filter, String key, String value,
            Date lastUpdate, String lastModifiedBy)
    {
        this.id = id;
        this.namespace = namespace;
        this.filter = filter;
        this.key = key;
        this.value = value;
        this.lastUpdate = lastUpdate;
        this.lastModifiedBy = lastModifiedBy;
    }

    public Long getId(){
        return id;
    }

    public ConfigNamespace getNamespace(){
        return namespace;
    }

    public String getFilter(){
        return filter;
    }

    public String getKey(){
        return key;
    }

    public String getValue(){
        return value;
    }

    public Date getLastUpdate(){
        return lastUpdate;
    }

    public String getLastModifiedBy(){
        return lastModifiedBy;
    }
}
