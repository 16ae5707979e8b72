package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands each DAO call on to the wrapped DAO. A failure of the store is reported as an SQLite
 * exception of the calling thread and then thrown on to the caller.
 */
public class DbInvocationHandler implements InvocationHandler {
    private final Object target;

    public DbInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            DatabaseLogger.d("gsdk_database", method.getName() + " failed: " + cause);
            IAccountAppLogTransfer transfer = ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class);
            if (transfer != null && cause instanceof Exception) {
                transfer.catchSQLiteException(Thread.currentThread().getName(), (Exception) cause);
            }
            throw cause;
        }
    }
}
