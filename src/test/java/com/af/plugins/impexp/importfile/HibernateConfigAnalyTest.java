/*
 * Checks HibernateConfigAnaly against the quote.hbm.xml test mapping. Data rows must become
 * objects keyed by property name, with set columns nested under the set, and a header with no
 * mapped property must be refused.
 */
package com.af.plugins.impexp.importfile;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;

public class HibernateConfigAnalyTest {

    private final HibernateConfigAnaly analy = new HibernateConfigAnaly();

    {
        // An instance initializer sets the path. JUnit builds a new instance for each test, so
        // every test starts configured.
        analy.setConfigpath("src/test/resources/quote.hbm.xml");
    }

    @Test
    public void rowsBecomeObjectsWithTheGroupNested() {
        JSONArray result = analy.analy(Arrays.asList(
                new String[]{"户名", "地址", "单价", "数量"},
                new String[]{"张三", "北京", "3.5", "10"},
                new String[]{"李四", "上海", "4", "20"}));
        assertTrue(result.similar(new JSONArray("[{f_user_name:张三,f_address:北京,quotes:{f_price:'3.5',f_amount:'10'}},"
                + "{f_user_name:李四,f_address:上海,quotes:{f_price:'4',f_amount:'20'}}]")));
    }

    @Test
    public void headerNamingNoPropertyIsRefused() {
        try {
            analy.analy(Arrays.asList(new String[]{"户名", "电话"}, new String[]{"张三", "123"}));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("电话"));
        }
    }
}
