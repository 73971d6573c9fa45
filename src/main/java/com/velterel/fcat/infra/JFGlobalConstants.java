/*
 * Declares a public interface with no members, so implementing it adds no constants.
 */
package com.velterel.fcat.infra;

public interface JFGlobalConstants {
}
