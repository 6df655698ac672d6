/*
 * Maps table header titles to entity property names using a Hibernate mapping file. getColumn
 * takes the first class element as the main entity and gathers its titles through titles. For each
 * set, it then finds the class named by the set's one-to-many and adds that class's titles,
 * recording which set each one came from. Finally the headers are walked in order into a list of
 * property names, and each run of adjacent columns from one set becomes a single object keyed by
 * the set name.
 */
package com.aote.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 读取hibernate配置文件，把表头的列名对应到属性名
 *
 */
public class XMLReaderUtil {

    /**
     * 返回表头每列对应的属性名；父子表（set）中相邻的列合成一项：{set名: 子表属性名数组}
     */
    public Object[] getColumn(String configpath, String[] header) {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 不去网络上加载DTD
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            root = factory.newDocumentBuilder().parse(new File(configpath)).getDocumentElement();
        } catch (Exception e) {
            throw new RuntimeException("读取配置文件失败: " + configpath, e);
        }
        NodeList classes = root.getElementsByTagName("class");
        // The first class in document order is the main entity. Every class, this one included, is
        // searched later as a set target.
        Element main = (Element) classes.item(0);
        // 列名 -> set名，及set中的列名 -> 属性名
        Map<String, String> titles = titles(main);
        Map<String, String> setOf = new HashMap<>();
        NodeList sets = main.getElementsByTagName("set");
        for (int i = 0; i < sets.getLength(); i++) {
            Element set = (Element) sets.item(i);
            Element oneToMany = (Element) set.getElementsByTagName("one-to-many").item(0);
            // A set without a one-to-many element makes this lookup null and throws
            // NullPointerException.
            String target = oneToMany.hasAttribute("entity-name") ? oneToMany.getAttribute("entity-name") : oneToMany.getAttribute("class");
            for (int j = 0; j < classes.getLength(); j++) {
                Element child = (Element) classes.item(j);
                if (target.equals(child.getAttribute("entity-name")) || target.equals(child.getAttribute("name"))) {
                    for (Map.Entry<String, String> title : titles(child).entrySet()) {
                        // A title that is already known, from the main class or from an earlier
                        // set, keeps its first mapping.
                        if (!titles.containsKey(title.getKey())) {
                            titles.put(title.getKey(), title.getValue());
                            setOf.put(title.getKey(), set.getAttribute("name"));
                        }
                    }
                }
            }
        }
        List<Object> columns = new ArrayList<>();
        List<String> group = new ArrayList<>();
        for (int i = 0; i < header.length; i++) {
            String title = header[i];
            if (!titles.containsKey(title)) {
                throw new IllegalArgumentException("表头[" + title + "]在" + configpath + "中没有对应的属性");
            }
            if (!setOf.containsKey(title)) {
                columns.add(titles.get(title));
                continue;
            }
            group.add(titles.get(title));
            // 同一set的相邻列到此结束
            if (i + 1 == header.length || !setOf.get(title).equals(setOf.get(header[i + 1]))) {
                // Example: 户名 and 地址 map to a and b on the main class, and 单价 and 数量 map to c and
                // d in set s. Headers 户名, 地址, 单价, 数量 then give [a, b, {s:[c, d]}]. Columns of one
                // set that are not adjacent give separate objects.
                columns.add(new JSONObject().put(setOf.get(title), group.toArray()));
                // group.toArray returns a new array, so clearing the list leaves the stored names
                // intact.
                group.clear();
            }
        }
        return columns.toArray();
    }

    /**
     * 类的属性：标题(meta title)及属性名都对应到属性名
     */
    private Map<String, String> titles(Element clazz) {
        Map<String, String> result = new HashMap<>();
        NodeList properties = clazz.getElementsByTagName("property");
        for (int i = 0; i < properties.getLength(); i++) {
            Element property = (Element) properties.item(i);
            String name = property.getAttribute("name");
            // A property can be found by its own name as well as by its title, so a header may use
            // either one.
            result.put(name, name);
            NodeList metas = property.getElementsByTagName("meta");
            for (int j = 0; j < metas.getLength(); j++) {
                Element meta = (Element) metas.item(j);
                if ("title".equals(meta.getAttribute("attribute"))) {
                    result.put(meta.getTextContent().trim(), name);
                }
            }
        }
        return result;
    }
}
