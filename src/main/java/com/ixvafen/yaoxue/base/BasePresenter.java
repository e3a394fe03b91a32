/*
 * Empty marker interface with no methods, for presenter types.
 */
package com.ixvafen.yaoxue.base;

public interface BasePresenter {
}
