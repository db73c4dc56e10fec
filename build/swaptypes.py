#!/usr/bin/env python3
"""swaptypes.py TARGET: gives attr the type id 0x04 and anim 0x01, as the committed R classes do.

aapt 1 insists that attr is the first type (0x7f01); resources.py pins attrs at 0x7f01xxxx and
anims at 0x7f04xxxx, and this step swaps the two type ids everywhere aapt wrote them: in
resources.arsc (type chunks, type names, references, style and attribute keys), in each binary
XML of TARGET/resources.ap_ (attribute resource maps, references) and in the R.java files of
TARGET/gen.
"""
import glob, re, struct, sys, zipfile

target = sys.argv[1]
A, B = 0x01, 0x04  # aapt's attr and anim type ids, swapped


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def patch_word(buf, at):
    struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))


def patch_value(buf, at):
    """A Res_value at `at`: references and attribute references carry ids."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        patch_word(buf, at + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield start, kind, header, size
        start += size


def patch_table(buf):
    _, header, size = struct.unpack_from('<HHI', buf, 0)
    for pkg, kind, pkg_header, pkg_size in chunks(buf, header, size):
        if kind != 0x0200:
            continue
        types = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]
        names = types + struct.unpack_from('<H', buf, types + 2)[0]
        first, fourth = struct.unpack_from('<I', buf, names)[0], struct.unpack_from('<I', buf, names + 12)[0]
        if (type_name(buf, types, first), type_name(buf, types, fourth)) != ('attr', 'anim'):
            sys.exit('swaptypes: aapt did not put attr at type 1 and anim at type 4; the app must define an anim')
        struct.pack_into('<I', buf, names, fourth)
        struct.pack_into('<I', buf, names + 12, first)
        for at, kind, chunk_header, chunk_size in chunks(buf, pkg + pkg_header, pkg + pkg_size):
            if kind not in (0x0201, 0x0202):
                continue
            if buf[at + 8] in (A, B):
                buf[at + 8] = B if buf[at + 8] == A else A
            if kind == 0x0202:
                continue
            count, entries = struct.unpack_from('<II', buf, at + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, at + chunk_header + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                entry = at + entries + off
                entry_size, flags = struct.unpack_from('<HH', buf, entry)
                if flags & 0x0001:
                    patch_word(buf, entry + 8)
                    for m in range(struct.unpack_from('<I', buf, entry + 12)[0]):
                        patch_word(buf, entry + entry_size + 12 * m)
                        patch_value(buf, entry + entry_size + 12 * m + 4)
                else:
                    patch_value(buf, entry + entry_size)


def type_name(buf, pool, offset):
    """The UTF-8 or UTF-16 string at `offset` of the string pool at `pool`."""
    flags, strings = struct.unpack_from('<II', buf, pool + 16)
    at = pool + strings + offset
    if flags & 0x100:
        n = buf[at + 1]
        return bytes(buf[at + 2:at + 2 + n]).decode()
    n = struct.unpack_from('<H', buf, at)[0]
    return bytes(buf[at + 2:at + 2 + 2 * n]).decode('utf-16-le')


def patch_xml(buf):
    for at, kind, header, size in chunks(buf, 8, len(buf)):
        if kind == 0x0180:
            for word in range(at + header, at + size, 4):
                patch_word(buf, word)
        elif kind == 0x0102:
            ext = at + header
            start, attr_size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                patch_value(buf, ext + start + attr_size * i + 12)
        elif kind == 0x0104:
            patch_value(buf, at + header + 4)


apk = f'{target}/resources.ap_'
with zipfile.ZipFile(apk) as zin:
    items = [(info, bytearray(zin.read(info))) for info in zin.infolist()]
for info, data in items:
    if info.filename == 'resources.arsc':
        patch_table(data)
    elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
        patch_xml(data)
with zipfile.ZipFile(apk, 'w') as zout:
    for info, data in items:
        zout.writestr(info, bytes(data))

swap_hex = {'01': '04', '04': '01'}
for f in glob.glob(f'{target}/gen/**/R.java', recursive=True):
    text = open(f, encoding='utf-8').read()
    open(f, 'w', encoding='utf-8').write(
        re.sub(r'0x7f(01|04)([0-9a-fA-F]{4})', lambda m: '0x7f' + swap_hex[m.group(1)] + m.group(2), text))
