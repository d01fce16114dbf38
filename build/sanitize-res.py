#!/usr/bin/env python3
"""Rewrites a library's res/ folder in place so that Debian's aapt (v1, framework API 29) reads it.

- <id name=x/> becomes <item type="id" name="x"/>
- <macro> definitions are inlined wherever @macro/<name> is used, then dropped
- format= is dropped on redeclared android: attrs
- <dimen>30%</dimen> becomes a fraction item
- forward @id/ references in layouts and other non-values files become @+id/
- android:lStar (API 31) is removed
"""
import os, re, sys

res = sys.argv[1]
files = []
for d, _, names in os.walk(res):
    files += [os.path.join(d, n) for n in names if n.endswith(".xml")]

macros = {}
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for f in files:
    if "/values" in f:
        for name, value in macro_re.findall(open(f, encoding="utf-8").read()):
            macros[name] = value.strip()


def expand(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


for f in files:
    text = open(f, encoding="utf-8").read()
    new = expand(text)
    if "/values" in f:
        new = macro_re.sub("", new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", new)
        new = re.sub(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>', "", new)
    else:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
