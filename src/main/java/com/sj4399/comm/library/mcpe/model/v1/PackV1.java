/*
 * Represents a valid pack entry for version 1, with no fields.
 */
package com.sj4399.comm.library.mcpe.model.v1;

import com.sj4399.comm.library.mcpe.model.Pack;

public class PackV1 extends Pack {
}
