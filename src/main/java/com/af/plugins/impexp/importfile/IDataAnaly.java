/*
 * Contract for converting imported table rows into a JSONArray.
 */
package com.af.plugins.impexp.importfile;

import java.util.List;

import org.json.JSONArray;

public interface IDataAnaly {
    JSONArray analy(List<String[]> data);
}
