/*
 * Adapts ConfigDao to the ConfigService contract by converting between DAO Config entities and
 * ConfigParameterVO value objects through the two Guava functions below. Reads turn entities into
 * VOs, and put is an upsert keyed on namespace, filter and key. Each single-key overload forwards
 * to its three-part version with the Global namespace and a null arg. The injected DAO is the only
 * state the instance holds.
 */
package com.quariro.config.impl;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.quariro.config.ConfigParameterVO;
import com.quariro.config.ConfigService;
import com.quariro.dao.Config;
import com.quariro.dao.ConfigDao;
import com.quariro.dao.EntityNotFoundException;
import com.quariro.dto.ConfigNamespace;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.perf4j.aop.Profiled;

public class ConfigServiceImpl implements ConfigService
{
    private static final Logger log = Logger.getLogger(ConfigServiceImpl.class);

    /**
     * Copies all seven fields, including the id and the audit fields, so a VO mirrors the stored
     * row exactly.
     */
    public static final Function<Config, ConfigParameterVO> CONFIG_TO_VO = new Function<Config, ConfigParameterVO>(){
        public ConfigParameterVO apply(Config config){
            return new ConfigParameterVO(config.getId(), config.getNamespace(), config.getFilter(), config.getKey(),
                    config.getValue(), config.getLastUpdate(), config.getLastUpdatedBy());
        }
    };

    /**
     * Used only when put creates a new row, so whatever id the VO carries goes into the new entity
     * unchanged.
     */
    public static final Function<ConfigParameterVO, Config> VO_TO_CONFIG = new Function<ConfigParameterVO, Config>(){
        public Config apply(ConfigParameterVO vo){
            return new Config(vo.getId(), vo.getNamespace(), vo.getFilter(), vo.getKey(), vo.getValue(),
                    vo.getLastUpdate(), vo.getLastModifiedBy());
        }
    };

    private final ConfigDao configDao;

    public ConfigServiceImpl(ConfigDao configDao)
    {
        this.configDao = configDao;
    }

    @Profiled
    @Override
    public List<ConfigParameterVO> allParameters(){
        List<Config> parameters = configDao.findAll();
        // Iterables.transform gives a lazy view; copyOf materializes it into an unmodifiable list,
        // which is empty when findAll finds nothing.
        return ImmutableList.copyOf(Iterables.transform(parameters, CONFIG_TO_VO));
    }    
    
    @Profiled
    @Override
    public void delete(ConfigNamespace namespace, String arg, String key){
        log.info(String.format("Namespace '%s' arg '%s': deleting key '%s'", namespace, arg, key));
        configDao.deleteNamespaceArgAndName(namespace, arg, key);
    }

    @Profiled
    @Override
    public void delete(String key){
        log.info(String.format("Deleting key '%s' from the global namespace", key));
        // The Global namespace with a null arg is the global scope, the same scope that
        // get(String) and globalConfig read.
        delete(ConfigNamespace.Global, null, key);
    }

    @Profiled
    @Override
    public void put(ConfigParameterVO config){
        log.info("Putting config " + config);

        // The VO's filter is passed where the DAO expects the arg. On a match, the stored row
        // keeps its id and namespace, and only the value and the two audit fields are overwritten.
        if (configDao.hasConfigWithNamespaceFilterAndKey(config.getNamespace(), config.getFilter(), config.getKey())){
            // found record to update
            Config c = configDao.findByNamespaceArgAndName(config.getNamespace(), config.getFilter(), config.getKey());

            c.setValue(config.getValue());
            c.setLastUpdate(config.getLastUpdate());
            c.setLastUpdatedBy(config.getLastModifiedBy());
            configDao.update(c);
        }else{
            // creating a new one
            Config c = VO_TO_CONFIG.apply(config);

            configDao.save(c);
        }
    }

    @Profiled
    @Override
    public ConfigParameterVO get(ConfigNamespace namespace, String arg, String key){
        log.info(String.format("Namespace '%s' arg '%s': getting key '%s'", namespace, arg, key));
        try{
            // The DAO reports a missing row by throwing EntityNotFoundException, which is caught
            // below so that callers get null instead.
            Config c = configDao.findByNamespaceArgAndName(namespace, arg, key);
            return CONFIG_TO_VO.apply(c);
        }catch (EntityNotFoundException e){
            log.warn(String.format("No value found for '%s'", key));
            return null;
        }
    }

    @Profiled
    @Override
    public ConfigParameterVO get(String key){
        log.info(String.format("Getting key '%s'", key));
        return get(ConfigNamespace.Global, null, key);
    }

    @Override
    @Profiled
    public Map<String, String> configForNamespaceAndArg(ConfigNamespace namespace, String arg){
        log.info(String.format("Getting all parameters for namespace '%s' and arg '%s'", namespace, arg));
        // Hands back the DAO's map of key to value without wrapping it.
        return configDao.findForKey(namespace, arg);
    }

    /**
     * Gets the global configuration.
     * 
     * @return the global set of configuration properties.
     */
    @Override
    @Profiled
    public Map<String, String> globalConfig(){
        log.info("Returning the global config.");
        // Performs the same lookup as configForNamespaceAndArg(ConfigNamespace.Global, null).
        return configDao.findForKey(ConfigNamespace.Global, null);
    }
}
