/*
 * Module service contract for decoding native SO libraries; it is set up with the application and
 * a CompressConfig.
 */
package com.bytedance.ttgame.module.compress.api

import android.app.Application

import com.bytedance.ttgame.framework.module.spi.IModuleApi

import java.io.File

interface ICompressService : IModuleApi {
    fun init(app: Application, config: CompressConfig)
    //返回SO解码的文件夹
    fun getSoDecompressDir(): File
    //触发加载解码出来的SO包
    fun doSoLoad()
    //解码是否成功
    fun isSoDecoded(): Boolean
}
