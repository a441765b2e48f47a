/*
 * Presenter contract: attach a view of type T, later detach it.
 */
package com.torvaria.isamba.main.base;

public interface BasePresenter<T extends BaseView>
{
    void onAttach(T view);
    void onDetach();
}
