/*
 * Declares no fields or methods, so it carries no behaviour.
 */
package pk.dradenor.speedtest.models;

public final class TestingStatusKt {
}
