/*
 * Subclass of the androidx FileProvider that adds no behaviour and gives the app its own provider
 * class.
 */
package com.elderex.mk.mfp;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
