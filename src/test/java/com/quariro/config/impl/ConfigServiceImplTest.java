/*
 * Tests ConfigServiceImpl end to end over JdbcConfigDao and a fresh in-memory H2 database for each
 * test. setUp seeds two Global rows with the same key: one under arg "a" and one with a null arg.
 * Each test then checks that these two rows stay separate through put, get, delete and the map
 * queries.
 */
package com.quariro.config.impl;

import static com.quariro.dto.ConfigNamespace.Global;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.common.collect.ImmutableMap;
import com.quariro.config.ConfigParameterVO;
import com.quariro.config.ConfigService;
import com.quariro.dao.JdbcConfigDao;

import java.util.Date;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;

public class ConfigServiceImplTest
{
    private ConfigService service;

    @Before
    public void setUp(){
        JdbcDataSource dataSource = new JdbcDataSource();
        // System.nanoTime gives each test its own database. DB_CLOSE_DELAY=-1 keeps that database
        // alive between the DAO's separate connections. INIT runs config.sql when a connection
        // opens.
        dataSource.setURL("jdbc:h2:mem:" + System.nanoTime()
                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:config.sql'");
        service = new ConfigServiceImpl(new JdbcConfigDao(dataSource));
        put("a", "k", "arg");
        put(null, "k", "global");
    }

    private void put(String arg, String key, String value){
        service.put(new ConfigParameterVO(null, Global, arg, key, value, new Date(1000), "tester"));
    }

    @Test
    public void putInsertsThenUpdatesInPlace(){
        // Same namespace, arg and key as a seeded row, so put must update that row in place rather
        // than add a third.
        service.put(new ConfigParameterVO(null, Global, "a", "k", "changed", new Date(2000), "other"));
        ConfigParameterVO found = service.get(Global, "a", "k");
        assertEquals("changed", found.getValue());
        assertEquals(new Date(2000), found.getLastUpdate());
        assertEquals("other", found.getLastModifiedBy());
        assertEquals(2, service.allParameters().size());
    }

    @Test
    public void getFindsNamespacedAndGlobalOrNull(){
        assertEquals("arg", service.get(Global, "a", "k").getValue());
        assertEquals("global", service.get("k").getValue());
        // No row has arg "b"; get returns null here instead of throwing.
        assertNull(service.get(Global, "b", "k"));
    }

    @Test
    public void deleteRemovesOnlyItsOwnPair(){
        service.delete(Global, "a", "k");
        assertNull(service.get(Global, "a", "k"));
        assertEquals("global", service.get("k").getValue());
        put("a", "k", "arg");
        // Deleting the global "k" must leave the arg "a" row with the same key untouched.
        service.delete("k");
        assertNull(service.get("k"));
        assertEquals("arg", service.get(Global, "a", "k").getValue());
    }

    @Test
    public void allParametersListsEveryRow(){
        List<ConfigParameterVO> all = service.allParameters();
        assertEquals(2, all.size());
        // Both seeded rows carry "tester", so this holds whatever order the rows come back in.
        assertEquals("tester", all.get(0).getLastModifiedBy());
    }

    @Test
    public void mapsKeepArgsApart(){
        put("a", "k2", "v2");
        assertEquals(ImmutableMap.of("k", "arg", "k2", "v2"), service.configForNamespaceAndArg(Global, "a"));
        // The arg "a" entries must not appear in the global map.
        assertEquals(ImmutableMap.of("k", "global"), service.globalConfig());
    }
}
