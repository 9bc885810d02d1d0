/*
 * Mutable form of one config table row as JdbcConfigDao reads and writes it. The identity and
 * lookup fields (id, namespace, filter, key) are final. Value and the two audit fields have
 * setters, so a loaded row can be changed and then passed to update.
 */
package com.quariro.dao;

import com.quariro.dto.ConfigNamespace;

import java.util.Date;

public class Config
{
    /**
     * Read from the first column; update matches the row by it, while save never writes it.
     */
    private final Long id;
    private final ConfigNamespace namespace;
    /**
     * Stored in the arg column; may be null, which the DAO's where clauses match with is not
     * distinct from.
     */
    private final String filter;
    private final String key;
    private String value;
    private Date lastUpdate;
    private String lastUpdatedBy;

    public Config(Long id, ConfigNamespace namespace, String filter, String key, String value, Date lastUpdate,
            String lastUpdatedBy)
    {
        this.id = id;
        this.namespace = namespace;
        this.filter = filter;
        this.key = key;
        this.value = value;
        this.lastUpdate = lastUpdate;
        this.lastUpdatedBy = lastUpdatedBy;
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

    /**
     * Only the value and audit fields can change, and those are the only columns update writes.
     */
    public void setValue(String value){
        this.value = value;
    }

    public Date getLastUpdate(){
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate){
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdatedBy(){
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy){
        this.lastUpdatedBy = lastUpdatedBy;
    }
}
