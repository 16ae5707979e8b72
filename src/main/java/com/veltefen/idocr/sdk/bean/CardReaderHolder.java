/*
 * Bundles references to several card reader back ends, a numeric reader type, an untyped handle
 * and a name in one mutable holder, with a setter and a getter for each. Nothing ties readerType
 * to the back end that is set, so callers must keep the two consistent themselves.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sunmi.sunmiopenservice.SunmiOpenServiceWrapper;
import com.sunshinegood.SgReader;
import com.suoii.reader.Port;
import com.zkteco.zkmulticardreader.ZKMultiCardReader;

public class CardReaderHolder {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Starts at 0 until setReaderType is called; the class attaches no meaning to any value.
     */
    public int readerType;
    //sunmi
    public SunmiOpenServiceWrapper sunmiService;

    public SgReader sgReader;

    public Port port;

    public ZKMultiCardReader zkReader;
    /**
     * Typed as Object, so callers must cast it back to the type they stored.
     */
    public Object readerHandle;
    public String readerName;

    public SunmiOpenServiceWrapper getSunmiService() {
        return sunmiService;
    }

    public void setReaderType(int readerType) {
        this.readerType = readerType;
    }

    public void setSunmiService(SunmiOpenServiceWrapper sunmiService) {
        this.sunmiService = sunmiService;
    }

    public void setSgReader(SgReader sgReader) {
        this.sgReader = sgReader;
    }

    public void setPort(Port port) {
        this.port = port;
    }

    public void setZkReader(ZKMultiCardReader zkReader) {
        this.zkReader = zkReader;
    }

    public void setReaderHandle(Object readerHandle) {
        this.readerHandle = readerHandle;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }


    public SgReader getSgReader() {
        return sgReader;
    }

    public Port getPort() {
        return port;
    }

    public Object getReaderHandle() {
        return readerHandle;
    }

    public int getReaderType() {
        return readerType;
    }

    public String getReaderName() {
        return readerName;
    }

    public ZKMultiCardReader getZkReader() {
        return zkReader;
    }
}
