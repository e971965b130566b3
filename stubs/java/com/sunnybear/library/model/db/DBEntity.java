// Stand-in for com.sunnybear.library (not served by any registry): base of the app's stored records.
package com.sunnybear.library.model.db;

public class DBEntity {
}
