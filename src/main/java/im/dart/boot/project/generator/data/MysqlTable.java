/*
 * Holds one table as read from the database; toTableData passes its name, description and fields
 * to TableData.set, which applies the table naming config.
 */
package im.dart.boot.project.generator.data;

import im.dart.boot.common.data.Base;
import im.dart.boot.project.generator.config.SysConfig;
import lombok.Data;

import java.util.Set;

/**
 * 从数据库读取的表
 */
@Data
public class MysqlTable extends Base {

    private String table; //数据库表名称
    private String desc; //数据库表的描述
    private Set<MysqlField> fields; //表的字段

    public TableData toTableData(SysConfig sysConfig) {
        TableData data = new TableData();
        data.set(sysConfig, this.table, this.desc, this.fields);
        return data;
    }
}
