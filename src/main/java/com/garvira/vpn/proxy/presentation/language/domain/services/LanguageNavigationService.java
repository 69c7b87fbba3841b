/*
 * Singleton-scoped type with no members, fields or behavior.
 */
package com.garvira.vpn.proxy.presentation.language.domain.services;

import javax.inject.Singleton;

@Singleton
public final class LanguageNavigationService {
}
