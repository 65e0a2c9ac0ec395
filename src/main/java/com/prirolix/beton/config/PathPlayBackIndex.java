/*
 * Fragment that adds nothing to the BaseFragment behavior.
 */
package com.prirolix.beton.config;

import com.prirolix.beton.common.BaseFragment;

public class PathPlayBackIndex extends BaseFragment {

}
