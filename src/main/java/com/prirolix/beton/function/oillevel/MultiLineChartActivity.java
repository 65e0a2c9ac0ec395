/*
 * Declares a DemoBase subclass with no members of its own, so all its behaviour comes from
 * DemoBase.
 */
package com.prirolix.beton.function.oillevel;

public class MultiLineChartActivity extends DemoBase
{
}
