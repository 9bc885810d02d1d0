/*
 * Unchecked signal that a lookup by namespace, arg and name matched nothing.
 */
package com.quariro.dao;

public class EntityNotFoundException extends RuntimeException
{
}
