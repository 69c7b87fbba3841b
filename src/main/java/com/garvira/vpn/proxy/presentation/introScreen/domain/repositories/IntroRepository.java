package com.garvira.vpn.proxy.presentation.introScreen.domain.repositories;

import java.util.ArrayList;

/**
 * The list is a raw ArrayList, so callers get no compile-time element type.
 */
public interface IntroRepository {
    public ArrayList getIntroPages();
}
