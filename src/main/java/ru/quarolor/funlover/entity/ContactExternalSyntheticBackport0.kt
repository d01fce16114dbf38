package ru.quarolor.funlover.entity
