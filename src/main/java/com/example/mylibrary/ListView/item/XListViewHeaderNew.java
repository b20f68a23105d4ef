package com.example.mylibrary.ListView.item;

public class XListViewHeaderNew {
}
