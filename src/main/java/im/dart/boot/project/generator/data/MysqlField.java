/*
 * Holds one column as read from the database and converts it with the given naming config,
 * returning null when its type has no Java mapping so callers can skip that column.
 */
package im.dart.boot.project.generator.data;

import im.dart.boot.common.data.Base;
import im.dart.boot.project.generator.config.SysConfig;
import lombok.Data;

/**
 * 从数据库读取的字段
 */
@Data
public class MysqlField extends Base {

    private String field; //字段名称
    private String desc; //字段描述
    private String type; //字段的 data_type
    private boolean nonNull; //是否不能为空
    private Integer length; //字段长度

    /**
     * @return 没有对应Java类型时返回 null
     */
    public FieldData toFieldData(SysConfig sysConfig) {
        FieldData data = new FieldData();
        data.set(sysConfig, this.field, this.desc, this.type, this.nonNull, this.length);
        return data.getType() == null ? null : data;
    }
}
