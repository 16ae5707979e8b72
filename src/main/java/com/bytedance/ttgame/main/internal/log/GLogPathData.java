/*
 * An immutable record of where a log line came from, filled in step by step through the nested
 * Builder and passed to the IGLogService overloads that take it. toString flattens it into one
 * readable line.
 */
package com.bytedance.ttgame.main.internal.log;

import org.json.JSONObject;

/**
 * Where a log line was written from: the module path and the class, method and step in it.
 */
public class GLogPathData {
    public final String module;
    public final String currentClass;
    public final String currentMethod;
    public final String currentLogic;
    public final JSONObject extra;
    public final String errorCode;

    /**
     * Each field is read once from the builder, so later setter calls on that builder do not
     * change this instance; extra stays the same JSONObject reference, though.
     */
    private GLogPathData(Builder builder) {
        module = builder.module;
        currentClass = builder.currentClass;
        currentMethod = builder.currentMethod;
        currentLogic = builder.currentLogic;
        extra = builder.extra;
        errorCode = builder.errorCode;
    }

    @Override
    public String toString() {
        // Unset class, method or logic fields print as "null", while a null extra or errorCode is
        // left out. Example: module "account", class "A", method "m", logic "start", no extra and
        // errorCode "42" give "account/A.m: start error 42".
        return module + "/" + currentClass + "." + currentMethod + ": " + currentLogic
                + (extra != null ? " " + extra : "") + (errorCode != null ? " error " + errorCode : "");
    }

    public static class Builder {
        private final String module;
        private String currentClass;
        private String currentMethod;
        private String currentLogic;
        private JSONObject extra;
        private String errorCode;

        /**
         * module is the only required part and cannot change after construction; every setter
         * returns this, so calls chain.
         */
        public Builder(String module) {
            this.module = module;
        }

        public Builder setCurrentClass(String currentClass) {
            this.currentClass = currentClass;
            return this;
        }

        public Builder setCurrentMethod(String currentMethod) {
            this.currentMethod = currentMethod;
            return this;
        }

        public Builder setCurrentLogic(String currentLogic) {
            this.currentLogic = currentLogic;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Each call makes a new instance from the current fields, so one builder can produce
         * several records.
         */
        public GLogPathData build() {
            return new GLogPathData(this);
        }
    }
}
