/*
 * Empty marker interface bounding the logger type of MvpBaseLoggerFragment.
 */
package com.android.ttcjpaysdk.base.framework.mvp.base

interface FragmentLogger
