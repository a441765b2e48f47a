/*
 * View contract with hooks for being attached and being detached.
 */
package com.torvaria.isamba.main.base;

public interface BaseView
{
    void onAttachView();
    void onDetachView();

}
