/*
 * Turns imported table rows into a JSON array of objects. The first row is a header, which
 * XMLReaderUtil.getColumn maps through the XML at configpath to field descriptors. Each later row
 * becomes one JSONObject. A plain descriptor takes the cell at its own column plus a running
 * offset. A JSONObject descriptor holds groups whose Object[] values name child keys; these use up
 * consecutive columns and push later columns right. configpath must be set before analy is called.
 */
package com.af.plugins.impexp.importfile;

import com.aote.util.XMLReaderUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过XML文件中的属性名称解析表格数据，一般用于hibernate配置文件
 * 比如说，文件配置要求属性名称为 name   age，则表格的字段属性名一般为 姓名  年龄
 *
 */
public class HibernateConfigAnaly implements IDataAnaly {
    private String configpath;//xml文件所在位置
    public JSONArray analy(List<String[]> data) {
        JSONArray result =new JSONArray(); //最终解析的JSONArray
        XMLReaderUtil read=new XMLReaderUtil();
        Object[] field=read.getColumn(configpath, data.get(0));
        //从第二行取值开始解析,一行代表一个对象
        for(int i=1;i<data.size();i++) {
            JSONObject temp =new JSONObject();
            // Worked trace: with field = [name, {grp:[a,b]}, age], name reads column 0, a reads
            // column 1, dataIndex becomes 1, b reads column 2, and age reads column 2+1=3.
            int dataIndex =0;//表示第几组数据，比如拿电费控制参数表来说，前五项基本信息（例如抄表区段号，户名，房屋名称）都属于对象值，而类似于报价流水，报套等数据属于组数据
            for(int j=0;j<field.length;j++) {
                if(field[j] instanceof JSONObject) { //如果field[j]为JSONObject，说明对象包含多个属性,一般是父子表类型，比如，电费控制参数表，则拆分数据
                    JSONObject children = (JSONObject) field[j];
                    int keys=0;
                    for(String s:children.keySet()) {
                        // Every group key after the first adds one, so its first cell is the
                        // column after the previous group's last cell.
                        if(keys++>0)dataIndex++;//后一个子表从前一个子表最后一列的下一列开始
                        JSONObject childrenjson =new JSONObject();
                        // A group value that is not an Object[] is stored as an empty JSONObject
                        // and uses no extra columns.
                        if(children.get(s) instanceof Object[]) {
                            Object[] obj= (Object[])children.get(s);
                            for(int z=0;z<obj.length;z++) {//一般只有一个
                                childrenjson.put(obj[z].toString(), data.get(i)[j+dataIndex]);
                                // No increment after the last child, because the outer j++ already
                                // moves on one column.
                                if(z!=obj.length-1)dataIndex++;//数组才会需要移位
                            }
                        }
                        temp.put(s, childrenjson);
                    }
                }
                else temp.put(field[j].toString(),data.get(i)[j+dataIndex]);
            }

            result.put(temp);
        }
        return result;
    }
    public String getConfigpath() {
        return configpath;
    }
    public void setConfigpath(String configpath) {
        this.configpath = configpath;
    }


}
