/*
 * Represents a valid pack entry for version 2; it declares no fields.
 */
package com.sj4399.comm.library.mcpe.model.v2;

import com.sj4399.comm.library.mcpe.model.Pack;

public class PackV2 extends Pack {
}
