#!/usr/bin/env python3
"""Points class files built on the old Android support library at the AndroidX classes (what the
Android build's jetifier does for the SmartRefreshLayout AARs): rewrites the class names in each
class file's constant pool. Usage: jetify.py DIR (every .class below DIR, in place)."""
import os
import struct
import sys

NAMES = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v4/app/': 'androidx/fragment/app/',
    'android/support/annotation/': 'androidx/annotation/',
}
# Longer (more exact) names first, so ViewPager is not taken by the v4/view prefix.
ORDER = sorted(NAMES, key=len, reverse=True)


def rename(text):
    out, i = [], 0
    while i < len(text):
        for old in ORDER:
            if text.startswith(old, i):
                out.append(NAMES[old])
                i += len(old)
                break
        else:
            out.append(text[i])
            i += 1
    return ''.join(out)


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].decode('latin-1')
            new = rename(text).encode('latin-1') if 'android/support/' in text else data[pos + 3:pos + 3 + length]
            out.append(bytes([1]) + struct.pack('>H', len(new)) + new)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                index += 1
        index += 1
    out.append(data[pos:])
    return b''.join(out)


for folder, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class'):
            path = os.path.join(folder, name)
            with open(path, 'rb') as f:
                data = f.read()
            if b'android/support/' in data:
                with open(path, 'wb') as f:
                    f.write(jetify(data))
