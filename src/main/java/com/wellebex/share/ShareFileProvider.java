package com.wellebex.share;

import androidx.core.content.FileProvider;

/**
 * The share module's own FileProvider (authority {@code <package>.share.provider}), so that it does
 * not clash with the app's {@code <package>.provider}.
 */
public class ShareFileProvider extends FileProvider {
}
