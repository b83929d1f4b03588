package cn.egame.terminal.snsforgame.bean;

/**
 * GetDataTask 返回列表中的数据项
 */
public interface IData {
}
