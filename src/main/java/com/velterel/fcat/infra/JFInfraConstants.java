/*
 * Adds no members; JFGlobalMessages and JFProperties implement it to inherit JFGlobalConstants.
 */
package com.velterel.fcat.infra;

public interface JFInfraConstants extends JFGlobalConstants {
}
