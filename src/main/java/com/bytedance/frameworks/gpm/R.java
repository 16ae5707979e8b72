package com.bytedance.frameworks.gpm;

public final class R
{
    private R()
    {
    }
}
