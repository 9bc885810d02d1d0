/*
 * Config namespaces, persisted by name() and read back through valueOf.
 */
package com.quariro.dto;

public enum ConfigNamespace
{
    Global
}
